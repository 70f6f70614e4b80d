/*
 * Immutable holder of the four strings the confirm layout shows: its title, its body text and the
 * labels of its two buttons.
 */
package app.common;

/**
 * What the confirm layout shows.
 */
public class DialogConfig {

    public final String title;
    public final String content;
    public final String cancelText;
    public final String rightText;

    public DialogConfig(String title, String content, String cancelText, String rightText) {
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.rightText = rightText;
    }
}
