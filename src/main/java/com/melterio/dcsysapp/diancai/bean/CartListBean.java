package com.melterio.dcsysapp.diancai.bean;

import java.io.Serializable;

/**
 * One cart row: a food with its chosen sides (or package items), unit price and count. countSum is
 * the food's count over all its rows; the list goes to the order screen as an Intent extra.
 */
public class CartListBean implements Serializable {

    private String foodId;
    private String name;
    private String image;
    private double price;
    private int count;
    private int countSum;
    private int hasSide;
    private String foodSideId;
    private String foodSideName;
    private boolean isPackage;
    private boolean isCombined;

    public String getFoodId() { return foodId; }
    public void setFoodId(String foodId) { this.foodId = foodId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getCountSum() { return countSum; }
    public void setCountSum(int countSum) { this.countSum = countSum; }
    public int getHasSide() { return hasSide; }
    public void setHasSide(int hasSide) { this.hasSide = hasSide; }
    public String getFoodSideId() { return foodSideId; }
    public void setFoodSideId(String foodSideId) { this.foodSideId = foodSideId; }
    public String getFoodSideName() { return foodSideName; }
    public void setFoodSideName(String foodSideName) { this.foodSideName = foodSideName; }
    public boolean isPackage() { return isPackage; }
    public void setPackage(boolean isPackage) { this.isPackage = isPackage; }
    public boolean isCombined() { return isCombined; }
    public void setCombined(boolean isCombined) { this.isCombined = isCombined; }
}
