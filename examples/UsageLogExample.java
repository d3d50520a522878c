/*
 * Drives the usage log sender as an app would: one init call, then an SDK error, an HTTP error, a
 * named event and a login success. Each call returns before its log is posted, which is why main
 * has to wait before exiting.
 */
import com.galratix.games.log.usage.ErrorKind;
import com.galratix.games.log.usage.EventKind;
import com.galratix.games.log.usage.UsageLogSender;
import com.zaldarix.sugarapp.BuildConfig;

// An app's part: the init log first, then an error in each form, an event and a login.
public class UsageLogExample {

    public static void main(String[] args) throws InterruptedException {
        UsageLogSender.sendInitLog("user-1", BuildConfig.APPLICATION_ID, "example-consumer-key", "1.0.0",
                UsageLogSender.Type.NATIVE.name(), true, "android", false);
        UsageLogSender.sendError(ErrorKind.SDK, 1001);
        // The HTTP form adds the status and the raw response body, which goes out as a quoted JSON
        // string, not as nested JSON.
        UsageLogSender.sendError(ErrorKind.HTTP, 1002, 503, "{\"message\":\"Service Unavailable\"}");
        UsageLogSender.sendEvent(EventKind.LOGIN_SUCCESS, "title-screen");
        UsageLogSender.sendLoginSuccessEvent("password");
        // The sender's thread is not a daemon: give the logs time to go out, then end.
        Thread.sleep(2000);
        System.exit(0);
    }
}
