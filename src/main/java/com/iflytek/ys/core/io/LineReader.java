package com.iflytek.ys.core.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * A buffered reader whose readLine keeps the line terminator ("\n", "\r\n" or "\r"), so the sum
 * of the line lengths is the character offset in the text, which skip and read use.
 */
public class LineReader extends BufferedReader {

    public LineReader(Reader in) {
        super(in);
    }

    /** The next line with its terminator, or null at the end of the text. */
    @Override
    public String readLine() throws IOException {
        StringBuilder line = new StringBuilder();
        int ch;
        while ((ch = read()) != -1) {
            line.append((char) ch);
            if (ch == '\n') {
                break;
            }
            if (ch == '\r') {
                mark(1);
                int next = read();
                if (next == '\n') {
                    line.append('\n');
                } else if (next != -1) {
                    reset();
                }
                break;
            }
        }
        return line.length() == 0 ? null : line.toString();
    }
}
