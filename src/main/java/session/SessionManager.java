package session;

import android.content.Context;
import android.content.SharedPreferences;

import bootstrap.ContextAttacher;

/**
 * The rider's session: who is signed in (rider, lead, user, agent, city, customer ids, mobile and
 * token) and the session's state flags, kept in the rider's SharedPreferences ("rider_preferences", the file
 * of com.microsoft.clarity.ti.RiderPreferences).
 * config., bp., common., preferences., prefs.SessionManager, preferences.UserSession,
 * preferences.UserPreferences and session.SessionPreferences are the same session.
 */
public class SessionManager {
    public static SessionManager instance;

    private final Context app;
    private final SharedPreferences prefs;

    public SessionManager() {
        this(ContextAttacher.getContext());
    }

    private SessionManager(Context context) {
        app = context.getApplicationContext();
        prefs = app.getSharedPreferences("rider_preferences", Context.MODE_PRIVATE);
    }

    /** One session per application (per process on a phone): another application reads its own file. */
    public static synchronized void init(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new SessionManager(context);
        }
    }

    public static synchronized SessionManager getInstance() {
        init(ContextAttacher.getContext());
        return instance;
    }

    public int getRiderId() { return prefs.getInt("rider_id", 0); }
    public int getLeadId() { return prefs.getInt("lead_id", 0); }
    public String getUserId() { return prefs.getString("USER_ID", ""); }
    public int getCityId() { return prefs.getInt("CITY_ID", 0); }
    public String getCustomerId() { return prefs.getString("CUSTOMER_ID", ""); }
    public String getAgentId() { return prefs.getString("AGENT_ID", ""); }
    public String getUserMobile() { return prefs.getString("rider_mobile", ""); }
    public String getToken() { return prefs.getString("AUTH_TOKEN", ""); }

    /** Signed in once a token is stored. */
    public boolean isLoggedIn() {
        return !getToken().isEmpty();
    }

    public boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    public boolean isInAppRatingEnabled() { return prefs.getBoolean("app_rating_enabled", false); }

    /** The location-off alert is shown only to a signed-in rider who has not turned it off. */
    public boolean shouldShowLocationAlert() {
        return isLoggedIn() && prefs.getBoolean("SHOW_LOCATION_ALERT", true);
    }

    public void setLastCsatTime(long time) { prefs.edit().putLong("LAST_CSAT_TIME", time).apply(); }
    public void setAppInBackground(boolean inBackground) { prefs.edit().putBoolean("APP_IN_BACKGROUND", inBackground).apply(); }
    public void setLastLocationTime(long time) { prefs.edit().putLong("LAST_LOCATION_TIME", time).apply(); }
    public void setLastLocationElapsedNanos(long nanos) { prefs.edit().putLong("LAST_LOCATION_ELAPSED_NANOS", nanos).apply(); }
    public void setBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    public void setString(String key, String value) { prefs.edit().putString(key, value).apply(); }
}
