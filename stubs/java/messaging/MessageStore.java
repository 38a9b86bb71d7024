// Stand-in for Firebase In-App Messaging: the message store
package messaging;

import java.util.concurrent.BlockingQueue;

public class MessageStore {
    public static BlockingQueue<Runnable> workQueue;

    public interface ImpressionStoreCallback {
    }

    public interface MessagesStoreCallback {
    }
}
