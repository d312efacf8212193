package base.eventbus;

import java.util.List;

/**
 * Event holding a side's name, price and id list. Name and price have getters but no setters, so
 * only the id list can change after construction.
 */
public class FoodSideEvent {
    private String foodSideName;
    private String foodSidePrice;
    private List foodSideId;


    /**
     * The raw list is kept by reference, so sender and receiver share it.
     */
    public FoodSideEvent(List foodSideId, String foodSideName , String foodSidePrice) {
        this.foodSideId = foodSideId;
        this.foodSideName = foodSideName;
        this.foodSidePrice = foodSidePrice;
    }

    public List getFoodSideId() {
        return foodSideId;
    }

    public void setFoodSideId(List foodSideId) {
        this.foodSideId = foodSideId;
    }

    public String getFoodSideName() {
        return foodSideName;
    }

    public String getFoodSidePrice() {
        return foodSidePrice;
    }

}
