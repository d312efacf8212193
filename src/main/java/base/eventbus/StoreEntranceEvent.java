package base.eventbus;

/**
 * Store order list: "start"/"refresh" reload it, "set_time" also sets the time range and the
 * delivery filter ("" = no filter).
 */
public class StoreEntranceEvent {
    private String status;
    private String startTime;
    private String endTime;
    private String distribute;

    /**
     * Fills times and delivery filter with "", i.e. no filter; meant for "start" and "refresh",
     * which carry no range.
     */
    public StoreEntranceEvent(String status) {
        this(status, "", "", "");
    }

    public StoreEntranceEvent(String status, String startTime, String endTime, String distribute) {
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
        this.distribute = distribute;
    }

    public String getStatus() {
        return status;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDistribute() {
        return distribute;
    }
}
