/*
 * Uploads files to S3-style storage through a lazily built, shared TransferUtility and returns a
 * TransferObserver to track each upload. Keys are built per upload type from a fixed prefix, the
 * current user id and, for all but the log key, today's date. The client, credentials provider and
 * transfer utility live in static fields created on first use; getTransferUtility builds the S3
 * client before itself, and every upload, cancel and resume goes through it.
 */
package app.util;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.xiaomai.environmentswitcher.EnvironmentSwitcher;

import app.account.UserManager;
import d.j.a.Logger;
import in.inno.jasmin.core.App;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class S3Uploader {
    /**
     * Created by the matching getter on first call and reused after that for the life of the
     * process.
     */
    public static AmazonS3Client s3Client;
    public static CognitoCachingCredentialsProvider credentialsProvider;
    public static TransferUtility transferUtility;

    public static TransferObserver uploadDefault(File file) {
        // Goes through upload, so a failure returns null instead of throwing.
        return upload(file.getName(), file);
    }

    public static TransferObserver uploadChatPicture(File file) {
        // Unlike upload, the typed upload methods don't catch exceptions thrown by
        // TransferUtility.
        TransferObserver transferObserver =
                getTransferUtility().upload(getChatPictureKey(), file.getName(), file, CannedAccessControlList.PublicRead);
        return transferObserver;
    }

    public static TransferObserver uploadDailyRecord(File file) {
        TransferObserver transferObserver =
                getTransferUtility().upload(getDailyRecordKey(), file.getName(), file, CannedAccessControlList.PublicRead);
        return transferObserver;
    }

    public static TransferObserver uploadPath(String filePath) {
        return uploadDefault(new File(filePath));
    }

    public static TransferObserver uploadLog(File file) {
        TransferObserver transferObserver =
                getTransferUtility().upload(getLogKey(), file.getName(), file, CannedAccessControlList.Private);
        return transferObserver;
    }

    public static TransferObserver uploadVideo(File file) {
        TransferObserver transferObserver =
                getTransferUtility().upload(getVideoKey(), file.getName(), file, CannedAccessControlList.PublicRead);
        return transferObserver;
    }

    /**
     * id is the transfer id of a TransferObserver; the result is whether TransferUtility accepted
     * the cancel.
     */
    public static boolean cancel(int id) {
        return getTransferUtility().cancel(id);
    }

    public static CognitoCachingCredentialsProvider getCredentialsProvider() {
        // Built once against the App context, with the identity pool and region fixed in code.
        if(credentialsProvider == null) {
            credentialsProvider = new CognitoCachingCredentialsProvider(
                    App.getInstance(),
                    "ap-south-1:YOUR_IDENTITY_POOL_ID",
                    Regions.fromName("ap-south-1") // Region
            );
        }
        return credentialsProvider;
    }

    public static String getDailyRecordKey() {
        // The yyyyMMdd tag groups a user's uploads by local day; for user id 42 this gives
        // go2clouds/DailyRecordVideo/42/ followed by the tag.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        String timeTag = sdf.format(new Date(System.currentTimeMillis()));
        return "go2clouds/DailyRecordVideo/" + UserManager.getManager().getUserId() + "/" + timeTag;
    }

    public static String getLogKey() {
        // No date tag, so all of a user's logs share one prefix.
        return "jasmin.android.log/log/" + UserManager.getManager().getUserId();
    }

    public static String getDefaultKey() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        String timeTag = sdf.format(new Date(System.currentTimeMillis()));
        return "go2clouds/" + UserManager.getManager().getUserId() + "/" + timeTag;
    }

    public static String getChatPictureKey() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        String timeTag = sdf.format(new Date(System.currentTimeMillis()));
        return "go2clouds/chat/pic/" + UserManager.getManager().getUserId() + "/" + timeTag;
    }

    public static AmazonS3Client getS3Client() {
        // Built once with 30-second connect and socket timeouts and up to 3 retries per request.
        if (s3Client == null) {

            ClientConfiguration clientConfiguration = new ClientConfiguration();
            clientConfiguration.setConnectionTimeout(30*1000);
            clientConfiguration.setSocketTimeout(30*1000);
            clientConfiguration.setMaxErrorRetry(3);
            // Curl logging would write signed request headers to the log
            clientConfiguration.setCurlLogging(false);
            clientConfiguration.setProtocol(Protocol.HTTP);

            // Create an S3 client
            s3Client = new AmazonS3Client(new AnonymousAWSCredentials(),clientConfiguration);

            // Set the region of your S3 bucket
            s3Client.setRegion(Region.getRegion(Regions.fromName("ap-southeast-1")));
            // Uploads go to this app's own server (the REST base URL), bucket and key in the path
            s3Client.setEndpoint(EnvironmentSwitcher.getAppEnvironment(App.getInstance(), false));
            // Path-style access sends requests to the configured endpoint host with the bucket as
            // the leading path segment.
            s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }

        return s3Client;
    }

    public static TransferUtility getTransferUtility() {
        if(transferUtility == null) {
            // go2clouds is used only when an upload names no bucket of its own.
            transferUtility = TransferUtility.builder()
                    .context(App.getInstance())
                    .s3Client(getS3Client())
                    .defaultBucket("go2clouds")
                    .build();
        }
        return transferUtility;
    }

    public static String getVideoKey() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        String timeTag = sdf.format(new Date(System.currentTimeMillis()));
        return "go2clouds/video/" + UserManager.getManager().getUserId() + "/" + timeTag;
    }

    /**
     * Resumes the transfer with this id through the shared TransferUtility.
     */
    public static TransferObserver resume(int id) {
        return getTransferUtility().resume(id);
    }

    /**
     * keyDir is passed where TransferUtility takes a bucket and fileName as the object key, so
     * with path-style access the request path becomes keyDir followed by fileName.
     */
    public static TransferObserver upload(String keyDir, String fileName, File file) {
        Logger.log("upload ==>" + keyDir + fileName);
        TransferObserver transferObserver;
        try {
            transferObserver =
                    getTransferUtility().upload(keyDir, fileName, file, CannedAccessControlList.PublicRead);
        } catch(Exception e) {
            return null;
        }
        return transferObserver;
    }

    public static TransferObserver upload(String fileName, File file) {
        // Example: a.jpg for user 42 goes under go2clouds/42/ plus today's yyyyMMdd tag, with
        // a.jpg as the key.
        return upload(getDefaultKey(), fileName, file);
    }
}
