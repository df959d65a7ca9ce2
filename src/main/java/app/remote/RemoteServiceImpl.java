/*
 * Empty implementation of the RemoteService marker that defines no remote methods.
 */
package app.remote;

public class RemoteServiceImpl implements RemoteService {
}
