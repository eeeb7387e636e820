package pushconfig;

/** MoEngage's push-token setting: whether MoEngage registers for the push token itself. */
public final class PushSettings {
    public final boolean isTokenRegistrationEnabled;

    public PushSettings(boolean isTokenRegistrationEnabled) {
        this.isTokenRegistrationEnabled = isTokenRegistrationEnabled;
    }
}
