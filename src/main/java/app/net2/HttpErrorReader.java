/*
 * Turns the outcome of an HttpURLConnection into error text. A 2xx status gives null. Any other
 * status, or a status that cannot be read, gives a line naming the URL and code, followed by the
 * error stream's lines. Both methods share the one connection, and close disconnects the
 * connection that readErrorBody reads from, so reading comes first.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    // Returns null for any 2xx response, otherwise a message with the status and the error body.
    public final String readErrorBody(){
        boolean response200;
        HttpURLConnection httpURLConnection = this.connection;
        try {
            // Integer division keeps only the hundreds digit: 204 / 100 = 2 counts as success,
            // while 302 / 100 = 3 and 404 / 100 = 4 do not.
            if (httpURLConnection.getResponseCode() / 100 == 2) {
                response200 = true;
            }
            else {
                response200 = false;
            }
        } catch (IOException ioe) {
            response200 = false;
        }
        if (!response200){
            StringBuilder sb;
            BufferedReader bufferedReader;
            StringBuilder stringBuilder;
            try {
                sb = new StringBuilder();
                sb.append("Unable to fetch ");
                sb.append(httpURLConnection.getURL());
                sb.append(". Failed with ");
                // The status is asked for a second time; if that call throws, the catch below
                // returns only the exception's message.
                sb.append(httpURLConnection.getResponseCode());
                sb.append("\n");
                java.io.InputStream errorStream = httpURLConnection.getErrorStream();
                // With no error body, the result is the header line alone.
                if (errorStream == null) {
                    return sb.toString();
                }
                bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
                stringBuilder = new StringBuilder();
            }
            catch (IOException ioe){
                android.util.Log.w("HttpErrorReader", "get error failed ", ioe);
                return ioe.getMessage();
            }
            try {
                try {
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        stringBuilder.append(readLine);
                        // readLine drops line endings, so each line gets a newline back.
                        stringBuilder.append('\n');
                    }
                } finally {
                    try {
                        bufferedReader.close();
                    } catch (Exception e) {
                    }
                }
            }
            catch (IOException ioe){
                android.util.Log.w("HttpErrorReader", "get error failed ", ioe);
                // A read failure discards the header and any partial body and returns just the
                // exception's message.
                return ioe.getMessage();
            }
            sb.append(stringBuilder.toString());
            return sb.toString();
        }
        return null;
    }

    @Override
    public final void close(){
        this.connection.disconnect();
    }
}
