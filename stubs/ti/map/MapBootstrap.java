// Stand-in for the ti.map module's bootstrap (Google's maps service): empty.
package ti.map;

public class MapBootstrap {
}
