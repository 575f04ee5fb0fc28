package com.melvivo.app.models;

import java.io.Serializable;
import java.util.List;

/**
 * The "data" of /v1/device/camera/search. Serializable, as it is passed to PlaybackList in a
 * Bundle. totalMatches is text and compared with "0".
 */
public class PlaybackModel implements Serializable {

    private String totalMatches;
    private List<ResultsData> results;

    public String getTotalMatches() {
        return totalMatches;
    }

    public List<ResultsData> getResults() {
        return results;
    }

    public static class ResultsData implements Serializable {
        private String startTime;
        private String url;

        public String getStartTime() {
            return startTime;
        }

        public String getUrl() {
            return url;
        }
    }
}
