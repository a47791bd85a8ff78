/*
 * Seven public string fields, including IsWork and AddDate, with no accessors or logic.
 */
package net.drarorel.network.api.response.entities;

public class CarouselEntitiy {

    public String ID;
    public String Type;
    public String Img;
    public String LinkUrl;
    public String IsWork;
    public String AddDate;
    public String FileInfo;
}
