/*
 * Contact record holding a phone number, id and name, plus avatar, workplace and follow state; the
 * constructor fills only the first three, so the rest stay null until their setters run. It
 * implements ISort by returning personName, so code that sorts through getSortName orders contacts
 * by name, and Serializable allows plain Java serialization.
 */
package net.drarorel.network.api.response.entities;

import java.io.Serializable;

import net.drarorel.network.ISort;

public class ContactEntity implements ISort, Serializable {
    private String phoneNumber;//手机号
    private String contactsId; //通讯录ID
    private String headImageUrl;//头像Url
    private String workPlace;//工作单位
    private String personName;  //姓名
    /**
     * Stored as a string; this class gives its values no meaning.
     */
    private String isFollow;

    public ContactEntity(String phoneNumber, String contactsId, String personName) {
        this.phoneNumber = phoneNumber;
        this.contactsId = contactsId;
        this.personName = personName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getContactsId() {
        return contactsId;
    }

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getWorkPlace() {
        return workPlace;
    }

    public void setWorkPlace(String workPlace) {
        this.workPlace = workPlace;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    @Override
    public String getSortName() {
        return personName;
    }
}
