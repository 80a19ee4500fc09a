// Stand-in for the outside real-time database service (Thrift "HbaseService"), written from the
// project's callers (012 RtdClient, 007 RealTimeServiceImpl/RealTimeController, 001 readers).
// Keeps the points of each tag in memory and answers every call from the stored points.
package com.dorretia.hbase.stub;

import com.dorretia.hbase.service.core.DataWrapper;
import com.dorretia.hbase.service.core.SummaryType;
import com.dorretia.hbase.service.core.TEventData;
import com.dorretia.hbase.service.core.TTag;
import com.dorretia.hbase.service.light.server.HbaseService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Thrift server for {@link HbaseService} over a plain TServerSocket with TBinaryProtocol (not
 * framed), as the callers' TSocket + TBinaryProtocol clients expect.
 *
 * <p>Usage: {@code HbaseStubServer [port [csvFile]]}; otherwise the system properties
 * {@code hbase.stub.port} (default 9090) and {@code hbase.stub.data} (optional CSV with lines
 * {@code tag,timestampMs,value[,status]}, status defaulting to 255).
 *
 * <p>All times are epoch milliseconds, including the {@code interval} of readInterpValues
 * (007 RealTimeServiceImpl.getTagValuesCustomNum computes it as span-in-ms / count).
 */
public class HbaseStubServer implements HbaseService.Iface {

    /** Status the callers treat as good quality. */
    public static final int GOOD = 255;
    /** errorcode for a tag that was never added nor written. */
    public static final int ERR_UNKNOWN_TAG = 1;
    /** errorcode for a known tag that has no point to answer with. */
    public static final int ERR_NO_DATA = 2;
    /** Upper bound on interpolated points per tag, so a tiny interval cannot exhaust memory. */
    static final int MAX_INTERP_POINTS = 100_000;

    private static final Logger LOG = LoggerFactory.getLogger(HbaseStubServer.class);

    private final Map<String, TTag> tags = new ConcurrentHashMap<>();
    private final Map<String, NavigableMap<Long, TEventData>> points = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("hbase.stub.port", "9090"));
        String csv = args.length > 1 ? args[1] : System.getProperty("hbase.stub.data");
        HbaseStubServer handler = new HbaseStubServer();
        if (csv != null && !csv.isBlank()) {
            LOG.info("Loaded {} points from {}", handler.loadCsv(Path.of(csv)), csv);
        }
        TServerSocket socket = new TServerSocket(port);
        TServer server = new TThreadPoolServer(new TThreadPoolServer.Args(socket)
                .processor(new HbaseService.Processor<>(handler))
                .protocolFactory(new TBinaryProtocol.Factory()));
        LOG.info("HbaseService stand-in listening on port {}", port);
        server.serve();
    }

    /** Loads lines {@code tag,timestampMs,value[,status]}; blank, '#' and unparsable lines are skipped. */
    public int loadCsv(Path file) throws IOException {
        int count = 0;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String[] f = line.split(",");
            if (line.isBlank() || line.startsWith("#") || f.length < 3) {
                continue;
            }
            try {
                int status = f.length > 3 ? Integer.parseInt(f[3].trim()) : GOOD;
                store(f[0].trim(), new TEventData(Long.parseLong(f[1].trim()), status, Double.parseDouble(f[2].trim())));
                count++;
            } catch (NumberFormatException e) {
                LOG.warn("Skipping CSV line '{}': {}", line, e.getMessage());
            }
        }
        return count;
    }

    private void store(String tag, TEventData point) {
        points.computeIfAbsent(tag, t -> new ConcurrentSkipListMap<>()).put(point.getTimestamp(), new TEventData(point));
    }

    /** A wrapper for the tag: errorcode 0 with the given points, or an empty list and an error code. */
    private DataWrapper wrap(String tag, List<TEventData> data, int errorIfEmpty) {
        int error = points.containsKey(tag) ? 0 : ERR_UNKNOWN_TAG;
        if (error == 0 && data.isEmpty()) {
            error = errorIfEmpty;
        }
        return new DataWrapper(tag, data, error);
    }

    private NavigableMap<Long, TEventData> series(String tag) {
        NavigableMap<Long, TEventData> s = points.get(tag);
        return s != null ? s : new ConcurrentSkipListMap<>();
    }

    private static List<TEventData> copies(Collection<TEventData> src) {
        List<TEventData> out = new ArrayList<>(src.size());
        src.forEach(p -> out.add(new TEventData(p)));
        return out;
    }

    @Override
    public List<DataWrapper> readCurrentValues(List<String> tagNames) {
        List<DataWrapper> result = new ArrayList<>();
        for (String tag : tagNames) {
            Map.Entry<Long, TEventData> last = series(tag).lastEntry();
            result.add(wrap(tag, last == null ? new ArrayList<>() : copies(List.of(last.getValue())), ERR_NO_DATA));
        }
        return result;
    }

    @Override
    public List<DataWrapper> readRawValues(List<String> tagNames, long startTime, long endTime) {
        List<DataWrapper> result = new ArrayList<>();
        for (String tag : tagNames) {
            List<TEventData> data = startTime > endTime ? new ArrayList<>()
                    : copies(series(tag).subMap(startTime, true, endTime, true).values());
            result.add(wrap(tag, data, 0));
        }
        return result;
    }

    /** One point every {@code interval} ms from start to end (inclusive); interval <= 0 gives start only. */
    @Override
    public List<DataWrapper> readInterpValues(List<String> tagNames, long startTime, long endTime, int interval) {
        List<DataWrapper> result = new ArrayList<>();
        for (String tag : tagNames) {
            NavigableMap<Long, TEventData> s = series(tag);
            List<TEventData> data = new ArrayList<>();
            for (long t = startTime; !s.isEmpty() && t <= endTime && data.size() < MAX_INTERP_POINTS; t += interval) {
                data.add(interpolate(s, t));
                if (interval <= 0) {
                    break;
                }
            }
            result.add(wrap(tag, data, ERR_NO_DATA));
        }
        return result;
    }

    /** Linear between the neighbouring points; the edge value is held outside the stored range. */
    static TEventData interpolate(NavigableMap<Long, TEventData> s, long t) {
        Map.Entry<Long, TEventData> lo = s.floorEntry(t);
        Map.Entry<Long, TEventData> hi = s.ceilingEntry(t);
        if (lo == null || hi == null || lo.getKey().equals(hi.getKey())) {
            TEventData edge = (lo != null ? lo : hi).getValue();
            return new TEventData(t, edge.getStatus(), edge.getValue());
        }
        TEventData a = lo.getValue();
        TEventData b = hi.getValue();
        double fraction = (double) (t - lo.getKey()) / (hi.getKey() - lo.getKey());
        int status = a.getStatus() != GOOD ? a.getStatus() : b.getStatus();
        return new TEventData(t, status, a.getValue() + (b.getValue() - a.getValue()) * fraction);
    }

    /**
     * One point per tag from the stored points with start <= ts <= end. MAX/MIN carry the timestamp
     * and status of the extreme point; AVG/SUM/COUNT carry {@code endTime}. With no point in range,
     * COUNT and SUM give 0, MAX/MIN/AVG an empty list with errorcode {@link #ERR_NO_DATA}.
     */
    @Override
    public List<DataWrapper> summary(List<String> tagNames, long startTime, long endTime, SummaryType type) {
        if (type == null) {
            throw new IllegalArgumentException("summary type is required");
        }
        List<DataWrapper> result = new ArrayList<>();
        for (String tag : tagNames) {
            Collection<TEventData> range = startTime > endTime ? List.of()
                    : series(tag).subMap(startTime, true, endTime, true).values();
            List<TEventData> data = new ArrayList<>();
            TEventData extreme = null;
            double sum = 0;
            int status = GOOD;
            for (TEventData p : range) {
                sum += p.getValue();
                status = p.getStatus() != GOOD ? p.getStatus() : status;
                if (extreme == null || (type == SummaryType.MAX ? p.getValue() > extreme.getValue()
                        : p.getValue() < extreme.getValue())) {
                    extreme = p;
                }
            }
            switch (type) {
                case MAX, MIN -> {
                    if (extreme != null) {
                        data.add(new TEventData(extreme));
                    }
                }
                case AVG -> {
                    if (!range.isEmpty()) {
                        data.add(new TEventData(endTime, status, sum / range.size()));
                    }
                }
                case SUM -> data.add(new TEventData(endTime, status, sum));
                case COUNT -> data.add(new TEventData(endTime, GOOD, range.size()));
                default -> throw new IllegalArgumentException("unsupported summary type " + type);
            }
            result.add(wrap(tag, data, ERR_NO_DATA));
        }
        return result;
    }

    /** The registered tag, a TTag with only the name for a tag that only has data, else an empty TTag. */
    @Override
    public TTag tagQuery(String tagName) {
        TTag tag = tags.get(tagName);
        if (tag != null) {
            return new TTag(tag);
        }
        TTag blank = new TTag();
        return points.containsKey(tagName) ? blank.setName(tagName) : blank;
    }

    /** Stores every point of every wrapper, creating unknown tags; returns the number of points stored. */
    @Override
    public int writeData(List<DataWrapper> data) {
        int count = 0;
        for (DataWrapper w : data) {
            if (w.getTagName() == null) {
                continue;
            }
            points.computeIfAbsent(w.getTagName(), t -> new ConcurrentSkipListMap<>());
            if (w.getDataList() != null) {
                for (TEventData p : w.getDataList()) {
                    store(w.getTagName(), p);
                    count++;
                }
            }
        }
        return count;
    }

    /** Registers the tag (properties are accepted but not kept); true if it was not registered before. */
    @Override
    public boolean addTag(String tagName, boolean enabled, int type, String description,
                          Map<String, String> properties) {
        points.computeIfAbsent(tagName, t -> new ConcurrentSkipListMap<>());
        return tags.putIfAbsent(tagName, new TTag(tagName, description, type, enabled)) == null;
    }
}
