/*
 * Plain holder for one city record: id, code and name strings plus a level string.
 */
package net.drarorel.network.api.response.entities.expenses;

public class CityEntity {

    public String Id;
    public String Code;
    public String Name;
    public String level;

}
