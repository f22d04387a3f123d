/*
 * Declares what a measurement client asks of its analytics service: logging events, setting or
 * removing the user id, default event parameters and conditional user properties, reading user
 * properties, and ids such as the app instance id, the GMP app id and new event ids, plus the
 * current screen's name and class.
 */
package app.common;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Measurement's interface to its service, as far as AnalyticsBridge answers it (the library's own,
 * measurement.internal.zzky, has five more members that the bridge lacks).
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
