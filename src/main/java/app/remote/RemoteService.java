package app.remote;

import java.rmi.Remote;

/**
 * A remote service marker interface.
 */
public interface RemoteService extends Remote {
}
