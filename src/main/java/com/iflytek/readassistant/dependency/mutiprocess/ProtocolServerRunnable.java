/*
 * A small HTTP responder for local requests. It binds a server socket to port 23232 on the
 * loopback address. For each connection it reads only the request line, replies with a fixed JSON
 * success body, and forwards the request path to MainProcessService as a protocol intent.
 * Connections are handled one at a time on this thread, and the loop runs until accept throws,
 * which happens when BackgroundService.onDestroy closes the socket.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.content.Intent;

import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

final class ProtocolServerRunnable implements Runnable {

    final BackgroundService service;
    ProtocolServerRunnable(BackgroundService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            // A backlog of 0 lets ServerSocket choose its default queue length, and binding to
            // loopback keeps the port unreachable from other hosts. The socket is stored on the
            // service so that onDestroy can close it.
            service.serverSocket = new ServerSocket(23232, 0, InetAddress.getLoopbackAddress());
            for (;;) {
                Socket socket = service.serverSocket.accept();
                if (socket == null) {
                    break;
                }
                Logger.debug("BackgroundService", "run() new socket coming");
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    String content = in.readLine();
                    // A request line such as "GET /read?id=7 HTTP/1.1" yields the path
                    // "/read?id=7". A closed stream (a null line) or a line with no space throws
                    // here; the error is logged below and the connection is closed without a
                    // reply.
                    String[] words = content.split(" ");
                    String result = words[1];
                    Logger.debug("BackgroundService", "run() path = " + result);
                    OutputStream out = socket.getOutputStream();

                    // The success reply is written before the intent is started, so the client
                    // gets it whatever the main process then does with the path.
                    String contentText = "{\"status\":\"success\"}";
                    String response = "HTTP/1.1 200 OK\n" +
                            "Content-Type: application/json\r\n" +
                            "Access-Control-Allow-Origin:*\r\n" +
                            "Content-Length: " + contentText.length() + "\r\n\r\n"
                            + contentText;

                    Logger.debug("BackgroundService", "run() response = " + response);
                    out.write(StringUtils.getBytes(response, "utf-8"));
                    out.flush();

                    Intent intent = new Intent(service, MainProcessService.class);
                    intent.setAction("com.iflytek.readassistant.voicereader.process_protocol_action");
                    intent.putExtra("com.iflytek.readassistant.voicereader.process_protocol_extra", result);
                    service.startService(intent);
                } catch (Exception e) {
                    Logger.error("BackgroundService", "run()", e);
                } finally {
                    socket.close();
                }
            }
        } catch (Exception e) {
            Logger.error("BackgroundService", "run() server socket error", e);
        }
    }
}
