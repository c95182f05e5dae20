/*
 * A request that IHttpManager has sent.
 */
package syrenix.studio.game.sdk.okhttp;

public interface IRequest {
    void cancel();
}
