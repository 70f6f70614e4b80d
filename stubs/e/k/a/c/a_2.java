/*
 * Stand-in for the customer-service chat SDK's session config, under the names the code uses: it
 * only keeps the value it is given.
 */
package e.k.a.c;

public class a_2 {

    public boolean flag;

    public void a(boolean flag) {
        this.flag = flag;
    }
}
