package AlraVex;

/**
 * What a held licence tells about the running copy of the driver. Only a licence fills it in.
 */
public class RuntimeInfo {
}
