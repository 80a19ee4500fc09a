/*
 * Wraps a Thrift HbaseService client that reads current and summary tag values, writes data and
 * adds tags on an RTD server whose host, port and timeouts come from Spring properties. One static
 * client is shared by all instances: init opens it at startup, and each operation gets it through
 * connectedClient, which connects on demand only when none exists yet. Every public operation is
 * synchronized, so calls on one instance reach the binary-protocol socket one at a time. When a
 * Thrift call fails, most operations open a fresh socket and replace the shared client for the
 * next call, but each surfaces the failure differently.
 */
package com.dorretia.sdhxgk.rtd;

import com.dorretia.hbase.service.core.DataWrapper;
import com.dorretia.hbase.service.core.SummaryType;
import com.dorretia.hbase.service.core.TTag;
import com.dorretia.hbase.service.light.server.HbaseService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TConfiguration;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class RtdClient {
    /**
     * Static, so every RtdClient instance reads and replaces the same connection; null means no
     * connection has been opened yet.
     */
    private static HbaseService.Client client;

    @Value("${spring.rtd.host:}")
    private String host;

    @Value("${spring.rtd.port:}")
    private int port;
    @Value("${spring.rtd.socketTimeout:}")
    private int socketTimeout;
    @Value("${spring.rtd.connectTimeout:}")
    private int connectTimeout;

    private static void setClient(HbaseService.Client client) {
        RtdClient.client = client;
    }

    private static HbaseService.Client getClient() {
        return client;
    }

    /**
     * Only a null client triggers a connection attempt; a client whose socket has dropped is
     * returned as is, and its failure is left to the caller's catch block. TTransportException is
     * a TException, so callers' handlers also catch the "No connection" case.
     */
    private synchronized HbaseService.Client connectedClient() throws TTransportException {
        if (getClient() == null && !tryConnect(host, port, socketTimeout, connectTimeout)) {
            throw new TTransportException("No connection to RTD server");
        }
        return getClient();
    }

    @PostConstruct
    public void init() {
        // A failed startup connection is only printed, leaving the client null so the first
        // operation retries through connectedClient.
        connect(host, port, socketTimeout, connectTimeout);
    }


    /**
     * The socket is installed as the shared client only after open succeeds, so on failure the
     * previous client, or null, stays in place.
     */
    public synchronized void connect(String host, int port, int socketTimeout, int connectTimeout) {
        try {
            @SuppressWarnings("resource")
            TTransport transport =
                    new TSocket(new TConfiguration(), host, port, socketTimeout, connectTimeout);
            transport.open();
            TProtocol protocol = new TBinaryProtocol(transport);
            HbaseService.Client client = new HbaseService.Client(protocol);
            setClient(client);
        } catch (
                TTransportException e) {
            e.printStackTrace();

        }

    }

    /**
     * On any Thrift error, including no connection, returns a new empty TTag rather than null, and
     * unlike the other operations does not replace the client.
     */
    public synchronized TTag tagQuery(String tagName) {
        TTag tTag = new TTag();
        try {
            tTag = connectedClient().tagQuery(tagName);
        } catch (TException e) {
            e.printStackTrace();
        }
        return tTag;
    }

    /**
     * Returns an empty list when the call fails; the reconnect in the catch block prepares the
     * next call but does not repeat this one. If reconnecting also fails, a RuntimeException
     * wrapping the transport error reaches the caller.
     */
    public synchronized List<DataWrapper> readCurrentValues(List<String> tagNames) {
        List<DataWrapper> dataWrappers = new ArrayList<>();
        try {
            dataWrappers = connectedClient().readCurrentValues(tagNames);
        } catch (TException e) {
            e.printStackTrace();
            @SuppressWarnings("resource")
            TTransport transport;
            try {
                transport = new TSocket(new TConfiguration(), host, port, socketTimeout, connectTimeout);
                transport.open();
            } catch (TTransportException ex) {

                throw new RuntimeException(ex);

            }
            TProtocol protocol = new TBinaryProtocol(transport);
            HbaseService.Client client = new HbaseService.Client(protocol);
            setClient(client);
        }
        return dataWrappers;
    }

    /**
     * Same failure handling as readCurrentValues: an empty list after a reconnect, or a
     * RuntimeException if the reconnect cannot open. The time bounds and summary type pass
     * unchanged to the server.
     */
    public synchronized List<DataWrapper> readSummaryValues(List<String> tagNames, long startTime, long endTime, SummaryType type) {
        List<DataWrapper> dataWrappers = new ArrayList<>();
        try {
            dataWrappers = connectedClient().summary(tagNames, startTime, endTime, type);
        } catch (TException e) {
            e.printStackTrace();
            @SuppressWarnings("resource")
            TTransport transport;
            try {
                transport = new TSocket(new TConfiguration(), host, port, socketTimeout, connectTimeout);
                transport.open();
            } catch (TTransportException ex) {

                throw new RuntimeException(ex);

            }
            TProtocol protocol = new TBinaryProtocol(transport);
            HbaseService.Client client = new HbaseService.Client(protocol);
            setClient(client);
        }
        return dataWrappers;
    }


    public synchronized List<DataWrapper> writeData(List<DataWrapper> data) {
        List<DataWrapper> dataWrappers = new ArrayList<>();
        try {
            // The write result is discarded, and the method returns an empty list. A failed write
            // reconnects and then reaches the caller as an unchecked exception.
            connectedClient().writeData(data);
        } catch (TException e) {
            e.printStackTrace();
            @SuppressWarnings("resource")
            TTransport transport;
            try {
                transport = new TSocket(new TConfiguration(), host, port, socketTimeout, connectTimeout);
                transport.open();
            } catch (TTransportException ex) {

                // If reopening fails, the caller sees the transport error from the reconnect, not
                // the original write error.
                throw new RuntimeException(ex);

            }
            TProtocol protocol = new TBinaryProtocol(transport);
            HbaseService.Client client = new HbaseService.Client(protocol);
            setClient(client);
            throw new RuntimeException(e);
        }
        return dataWrappers;
    }

    public synchronized List<DataWrapper> addTagName(String tagName) {
        List<DataWrapper> dataWrappers = new ArrayList<>();
        try {
            // The fixed arguments apply to every tag added here; only the name varies. A failed add
            // reconnects and then reaches the caller, as a failed write does.
            connectedClient().addTag(tagName, true, 4, "coke pusher", null);
        } catch (TException e) {
            e.printStackTrace();
            @SuppressWarnings("resource")
            TTransport transport;
            try {
                transport = new TSocket(new TConfiguration(), host, port, socketTimeout, connectTimeout);
                transport.open();
            } catch (TTransportException ex) {

                throw new RuntimeException(ex);

            }
            TProtocol protocol = new TBinaryProtocol(transport);
            HbaseService.Client client = new HbaseService.Client(protocol);
            setClient(client);
            // Thrown only after the new client is installed, so the next add already uses the
            // fresh connection.
            throw new RuntimeException(e);
        }
        return dataWrappers;
    }

    /**
     * Same steps as connect, but reports the outcome: true once a new client is installed, false
     * with the old client left in place when the socket cannot open. connectedClient relies on
     * this result to decide whether to throw.
     */
    public synchronized Boolean tryConnect(String host, int port, int socketTimeout, int connectTimeout) {
        try {
            @SuppressWarnings("resource")
            TTransport transport =
                    new TSocket(new TConfiguration(), host, port, socketTimeout, connectTimeout);
            transport.open();
            TProtocol protocol = new TBinaryProtocol(transport);
            HbaseService.Client client = new HbaseService.Client(protocol);
            setClient(client);

            return true;

        } catch (TTransportException e) {
            e.printStackTrace();
            return false;
        }
    }

}
