package pushconfig;

/** MoEngage's network request setting: how many retries, and whether encryption is on. */
public final class RetryPolicy {
    public final int maxRetries;
    public final boolean isEncryptionEnabled;

    public RetryPolicy(int maxRetries, boolean isEncryptionEnabled) {
        this.maxRetries = maxRetries;
        this.isEncryptionEnabled = isEncryptionEnabled;
    }
}
