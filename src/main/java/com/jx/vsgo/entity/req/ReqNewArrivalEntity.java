/*
 * A request object that carries ten text fields describing an item, on top of whatever
 * BaseReqHeads supplies. The fields are asset and template ids, game id, name, description,
 * attribute description, price, skin number, tag name and wear. It is filled once through the
 * ten-argument constructor, can be changed field by field through the setters, and the getters
 * read the same fields back.
 */
package com.jx.vsgo.entity.req;

import com.jx.vsgo.base.net.BaseReqHeads;

/**
 * assetId : string
 * attrDesc : string
 * desc : string
 * gameId : string
 * name : string
 * price : string
 * skinNo : string
 * tagName : string
 * templateId : string
 * wear : string
 */
public class ReqNewArrivalEntity extends BaseReqHeads {
    /**
     * Every field is a String, price and wear included, so this class does no number parsing or
     * range check; the caller decides the format.
     */
    private String assetId;
    private String attrDesc;
    private String desc;
    private String gameId;
    private String name;
    private String price;
    private String skinNo;
    private String tagName;
    private String templateId;
    private String wear;

    /**
     * All ten parameters are Strings in the order assetId, attrDesc, desc, gameId, name, price,
     * skinNo, tagName, templateId, wear, so swapping two still compiles but stores values in the
     * wrong fields. Declaring this constructor also removes Java's implicit no-argument one.
     */
    public ReqNewArrivalEntity(String assetId, String attrDesc, String desc, String gameId, String name, String price, String skinNo, String tagName, String templateId, String wear) {
        this.assetId = assetId;
        this.attrDesc = attrDesc;
        this.desc = desc;
        this.gameId = gameId;
        this.name = name;
        this.price = price;
        this.skinNo = skinNo;
        this.tagName = tagName;
        this.templateId = templateId;
        this.wear = wear;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getAttrDesc() {
        return attrDesc;
    }

    public void setAttrDesc(String attrDesc) {
        this.attrDesc = attrDesc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSkinNo() {
        return skinNo;
    }

    public void setSkinNo(String skinNo) {
        this.skinNo = skinNo;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getWear() {
        return wear;
    }

    public void setWear(String wear) {
        this.wear = wear;
    }
}
