/*
 * Holds one side option's name, id and price. All three are plain strings with getters and
 * setters, so any arithmetic on the price needs a parse first.
 */
package com.melterio.dcsysapp.diancai.bean;

public class FoodSideData {

    private String foodSideName;
    private String foodSideId;
    /**
     * The price is kept as text, not as a number.
     */
    private String foodSidePrice;

    public String getFoodSideName() {
        return foodSideName;
    }

    public void setFoodSideName(String foodSideName) {
        this.foodSideName = foodSideName;
    }

    public String getFoodSideId() {
        return foodSideId;
    }

    public void setFoodSideId(String foodSideId) {
        this.foodSideId = foodSideId;
    }

    public String getFoodSidePrice() {
        return foodSidePrice;
    }

    public void setFoodSidePrice(String foodSidePrice) {
        this.foodSidePrice = foodSidePrice;
    }
}
