package net.drarorel.network.api.response.entities;

/**
 * Package Name : net.drarorel.network.api.response.entities
 * description : 获取记者采编列表
 */
public class ZjclsEntity {


    /**
     * Two public String fields only; both stay null until set.
     */
    public String sYS_FLD_CLASS_CODE;
    public String sYS_FLD_CLASS_NAME;


}
