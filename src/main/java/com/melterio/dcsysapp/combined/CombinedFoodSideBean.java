/*
 * Holds one combo type's recorded choice: the type name, the chosen food's id and its side id, as
 * CombinedAdapter stores them and later writes to JSON.
 */
package com.melterio.dcsysapp.combined;

import java.io.Serializable;

public class CombinedFoodSideBean implements Serializable {
    private String foodId;
    private String foodSideId;
    private String typeName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public String getFoodSideId() {
        return foodSideId;
    }

    public void setFoodSideId(String foodSideId) {
        this.foodSideId = foodSideId;
    }
}
