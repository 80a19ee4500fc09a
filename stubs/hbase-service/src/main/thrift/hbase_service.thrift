// Stand-in for the outside real-time database service (Thrift "hbase" service), written from the
// project's callers (012 RtdClient, 007 RealTimeServiceImpl/RealTimeController).
// Only the methods those callers use are declared here; argument ids are our own choice.
// Transport: plain TSocket + TBinaryProtocol (not framed). All times are epoch milliseconds.

include "core.thrift"

namespace java com.dorretia.hbase.service.light.server

service HbaseService {
    // Latest point of each tag (one DataWrapper per requested tag, in request order).
    list<core.DataWrapper> readCurrentValues(1: list<string> tagNames),

    // Stored points with start <= timestamp <= end.
    list<core.DataWrapper> readRawValues(1: list<string> tagNames, 2: i64 startTime, 3: i64 endTime),

    // One linearly interpolated point every `interval` milliseconds from start to end.
    list<core.DataWrapper> readInterpValues(1: list<string> tagNames, 2: i64 startTime, 3: i64 endTime,
                                            4: i32 interval),

    // One point per tag holding the aggregate of the stored points in [start, end].
    list<core.DataWrapper> summary(1: list<string> tagNames, 2: i64 startTime, 3: i64 endTime,
                                   4: core.SummaryType type),

    // The registered tag, or a TTag with only the name if the tag only has data.
    core.TTag tagQuery(1: string tagName),

    // Stores the points of each wrapper (creating the tag); returns the number of points stored.
    i32 writeData(1: list<core.DataWrapper> data),

    // Registers a tag; returns true if it was new. properties may be null and is not stored.
    bool addTag(1: string tagName, 2: bool enabled, 3: i32 type, 4: string description,
                5: map<string, string> properties)
}
