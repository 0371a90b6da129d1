/* Plain stand-in for the audio converter's load callback (cafe.adriel.androidaudioconverter.callback). */
package cafe.adriel.androidaudioconverter.callback;

public interface ILoadCallback {
    void onSuccess();

    void onFailure(Exception error);
}
