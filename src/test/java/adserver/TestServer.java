/*
 * get creates the server lazily under a lock, so every test class shares one instance and one temp
 * folder. Call get before setMaterials, since materials stays null until then; setMaterials
 * overwrites the whole file.
 */
package adserver;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;

/** The stand-in ad server at dbapi.baseUrl, started once for the tests, on temporary files. */
public final class TestServer {
	public static File materials;
	public static File media;
	private static AdServer server;

	public static synchronized AdServer get() throws IOException {
		if (server == null) {
			File dir = Files.createTempDirectory("adserver").toFile();
			materials = new File(dir, "materials.json");
			media = new File(dir, "media");
			media.mkdir();
			setMaterials("{\"data\":[]}");
			// Only the port of the configured base URL is used here.
			server = new AdServer(URI.create(System.getProperty("dbapi.baseUrl")).getPort(), materials, media);
		}
		return server;
	}

	public static void setMaterials(String json) throws IOException {
		Files.write(materials.toPath(), json.getBytes("UTF-8"));
	}
}
