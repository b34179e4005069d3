// Stand-in for PolyScope's dashboard server (the host, not part of this project): a line server on 127.0.0.1 (port from "polyscope.dashboard.port", default 29999); each line goes to the first DashBoardAction that accepts it, its reply is written back.
package com.ur.dashboardserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DashBoardServer
{
  private final Set<DashBoardAction> actions;
  private ServerSocket serverSocket;

  @Inject
  public DashBoardServer(Set<DashBoardAction> actions)
  {
    this.actions = actions;
  }

  public static int getPort()
  {
    return Integer.getInteger("polyscope.dashboard.port", 29999);
  }

  public String handle(String line)
  {
    for (DashBoardAction action : actions) {
      if (action.accepts(line)) {
        return action.execute(line);
      }
    }
    return "Could not understand: " + line;
  }

  public synchronized void start() throws IOException
  {
    // Binds to the loopback address only, unlike PolyScope's dashboard server, which clients on
    // the network reach on this port.
    serverSocket = new ServerSocket(getPort(), 50, InetAddress.getLoopbackAddress());
    final ServerSocket server = serverSocket;
    Thread acceptor = new Thread(new Runnable() {
      public void run() {
        while (!server.isClosed()) {
          try {
            serve(server.accept());
          } catch (IOException e) {
            return;
          }
        }
      }
    }, "DashBoardServer");
    acceptor.setDaemon(true);
    acceptor.start();
  }

  private void serve(final Socket client)
  {
    Thread reader = new Thread(new Runnable() {
      public void run() {
        try (Socket socket = client;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             PrintWriter out = new PrintWriter(socket.getOutputStream(), true)) {
          // No greeting is written when a client connects, unlike PolyScope's dashboard server,
          // which greets each new connection.
          String line;
          while ((line = in.readLine()) != null) {
            out.println(handle(line.trim()));
          }
        } catch (IOException e) {
          // client gone
        }
      }
    }, "DashBoardClient");
    reader.setDaemon(true);
    reader.start();
  }

  public synchronized int getLocalPort()
  {
    return serverSocket.getLocalPort();
  }
}
