package app.common;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Measurement's internal interface to its service (not public in Firebase Analytics): the calls
 * AnalyticsBridge answers.
 */
public interface AnalyticsInterface {
    int getMaxUserProperties(String origin);

    void setDefaultEventParameters(Bundle bundle);

    void setUserId(String userId);

    String getAppInstanceId();

    long generateEventId();

    String getCurrentScreenClass();

    void logEvent(String origin, String name, Bundle params);

    void setConditionalUserProperty(String origin, String name, Bundle bundle);

    List getConditionalUserProperties(String origin, String name);

    void removeUserId(String userId);

    Map getUserProperties(String origin, String name, boolean includeAll);

    String getGmpAppId();

    String getCurrentScreenName();
}
