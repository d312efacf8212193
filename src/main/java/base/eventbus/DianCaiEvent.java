package base.eventbus;

/**
 * Mutable holder for a food id, a side string and an int type, all set by the constructor.
 */
public class DianCaiEvent {
    private String foodId;
    private String foodSide;
    /**
     * The class gives type no range or meaning; any int is stored as passed.
     */
    private int type;

    public DianCaiEvent(String foodId, String foodSide, int type) {
        this.foodId = foodId;
        this.foodSide = foodSide;
        this.type = type;
    }

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public String getFoodSide() {
        return foodSide;
    }

    public void setFoodSide(String foodSide) {
        this.foodSide = foodSide;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
