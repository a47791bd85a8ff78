/*
 * Bundles a bank list, a city list and one offline-payment detail record into a single object,
 * with no behavior beyond storing them.
 */
package net.drarorel.network.api.response.entities.expenses;

import java.util.List;

public class ConfirmPayeeInfoModel {
    public List<BankEntity> bankList;
    public List<CityEntity> cityList;
    public OfflinePayInfoEntity detailData;

    /**
     * Stores the three references as given, with no copies or null checks, so later changes to the
     * passed lists show through here.
     */
    public ConfirmPayeeInfoModel(List<BankEntity> bankList, List<CityEntity> cityList, OfflinePayInfoEntity detailData) {
        this.bankList = bankList;
        this.cityList = cityList;
        this.detailData = detailData;
    }
}
