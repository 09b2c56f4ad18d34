/*
 * ORMLite entity for the shop_cart table: each instance is one row, with a database-generated id,
 * product details, a quantity, and an object id and type. Columns take the field names, so the
 * strings used in queries must match them. The indexed columns suit lookups such as matching
 * productID, objectId and objectType together. Getters and setters only copy values and make no
 * checks.
 */
package com.wy.baihe.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "shop_cart")
public class ShopCart implements Serializable {

    private static final long serialVersionUID = 7349336452451864064L;

    /**
     * Filled in by the database on insert. createOrUpdate in the DAO classes inserts an object
     * whose id matches no row and writes the new id back into that object.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * The column is named productID, and getLastestCart orders by it in descending order.
     */
    @DatabaseField(index = true)
    private int productID; // 产品的ID

    @DatabaseField(index = true)
    private int productTYPE;
    @DatabaseField(index = true)
    private int productMID; // 系列
    @DatabaseField
    private String productSName;
    @DatabaseField
    private String productMName; // 系列名称
    @DatabaseField
    private String productName; // 产品名称
    /**
     * The single annotation applies to all three variables, so each one becomes its own column.
     */
    @DatabaseField
    private double productPrice, productPrice2, productScore;
    @DatabaseField
    private String productPic; // 产品的大图
    /**
     * No lower bound is enforced, so 0 or negative counts are stored as given.
     */
    @DatabaseField
    private int productNum; // 产品的数量
    /**
     * Kept as text rather than as a number, so leading zeros survive.
     */
    @DatabaseField
    private String productBHID; // 产品的编号

    /**
     * Indexed, as is objectType; ShopCartDao.get filters on both of them along with the product
     * id.
     */
    @DatabaseField(index = true)
    private int objectId;

    @DatabaseField(index = true)
    private int objectType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductBHID() {
        return productBHID;
    }

    public void setProductBHID(String productBHID) {
        this.productBHID = productBHID;
    }

    public int getProductMID() {
        return productMID;
    }

    public int getProductTYPE() {
        return productTYPE;
    }

    public void setProductTYPE(int productTYPE) {
        this.productTYPE = productTYPE;
    }

    public String getProductSName() {
        return productSName;
    }

    public void setProductSName(String productSName) {
        this.productSName = productSName;
    }

    public String getProductMName() {
        return productMName;
    }

    public void setProductMName(String productMName) {
        this.productMName = productMName;
    }

    public void setProductMID(int productMID) {
        this.productMID = productMID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public double getProductPrice2() {
        return productPrice2;
    }

    public void setProductPrice2(double productPrice2) {
        this.productPrice2 = productPrice2;
    }

    public double getProductScore() {
        return productScore;
    }

    public void setProductScore(double productScore) {
        this.productScore = productScore;
    }

}
