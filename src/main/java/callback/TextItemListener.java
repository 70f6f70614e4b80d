/*
 * One callback that receives the clicked string.
 */
package callback;

public interface TextItemListener {

    void onTextClick(String text);
}
