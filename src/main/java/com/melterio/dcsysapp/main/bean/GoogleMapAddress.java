package com.melterio.dcsysapp.main.bean;

import java.util.List;

/**
 * Google reverse geocoding reply: the addresses found for a position, most precise first.
 */
public class GoogleMapAddress {
    /**
     * Empty when no address is found; the first entry is the most precise.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }
    }
}
