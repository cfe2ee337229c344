package googleapi;

/**
 * A task posted to the Google API manager; running it (g_2 kind 20) has nothing left to do.
 */
public class ApiTask {
}
