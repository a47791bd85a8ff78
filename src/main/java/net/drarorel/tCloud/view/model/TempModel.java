/*
 * Holder for a template id, its nested name parameter and a mobile number.
 */
package net.drarorel.tCloud.view.model;

public class TempModel {

    public String temp_id;
    public DataModel temp_para;
    public String mobile;

    public class DataModel{
        public String name;
    }
}
