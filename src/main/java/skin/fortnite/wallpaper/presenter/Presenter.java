/*
 * Base contract for presenters, which can be stopped, and for their views, which take text
 * messages through notify.
 */
package skin.fortnite.wallpaper.presenter;

public interface Presenter {

    void stop();

    interface IView {

        void notify(String message);
    }

}
