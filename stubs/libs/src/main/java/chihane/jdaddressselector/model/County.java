/* Stand-in for JDAddressSelector (chihane.jdaddressselector), written from the app's calls. */
package chihane.jdaddressselector.model;

public class County {
    public int id;
    public String name;
}
