// Stand-in for the repackaged (internal.*) httpmime ContentBody: the served httpmime 4.0.3 interface under the package the app imports.
package internal.org.apache.http.entity.mime.content;

public interface ContentBody extends org.apache.http.entity.mime.content.ContentBody {
}
