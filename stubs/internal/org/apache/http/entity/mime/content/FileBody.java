// Stand-in for the repackaged (internal.*) httpmime FileBody: the served httpmime 4.0.3 FileBody, usable as this package's ContentBody.
package internal.org.apache.http.entity.mime.content;

import java.io.File;

public class FileBody extends org.apache.http.entity.mime.content.FileBody implements ContentBody {

	public FileBody(File file) {
		super(file);
	}
}
