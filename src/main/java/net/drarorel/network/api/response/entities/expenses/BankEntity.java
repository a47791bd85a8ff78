/*
 * Plain holder for one bank: an identifier string and a name string.
 */
package net.drarorel.network.api.response.entities.expenses;

public class BankEntity {

    public String bankId;
    public String bankName;
}
