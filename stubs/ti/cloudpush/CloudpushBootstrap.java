// Stand-in for the ti.cloudpush module's bootstrap (Google's push service): empty.
package ti.cloudpush;

public class CloudpushBootstrap {
}
