// Stand-in for the outside real-time database service (Thrift "hbase" service), written from the
// project's callers (012 RtdClient, 007 RealTimeServiceImpl/RealTimeController, 001 readers).
// Only the structs and enums those callers use are declared here; field ids are our own choice.

namespace java com.dorretia.hbase.service.core

// One stored point. timestamp is epoch milliseconds; status 255 means good quality.
struct TEventData {
    1: i64 timestamp,
    2: i32 status,
    3: double value
}

// The points of one tag. errorcode 0 means the tag was found; non-zero means unknown tag or no data.
struct DataWrapper {
    1: string tagName,
    2: list<TEventData> dataList,
    3: i32 errorcode
}

// Tag metadata, as registered by addTag.
struct TTag {
    1: string name,
    2: string description,
    3: i32 type,
    4: bool enabled
}

// Aggregates computed by HbaseService.summary over the raw points in range.
enum SummaryType {
    MAX = 1,
    MIN = 2,
    AVG = 3,
    SUM = 4,
    COUNT = 5
}
