// Stand-in for S3 / MinIO object storage: npm's s3rver 3.7.1, plus the two calls it does not answer:
// the bucket ACL read (GET /<bucket>?acl) that AmazonS3.doesBucketExistV2 makes, and the version
// listing (GET /<bucket>?versions) that 003's MinioTemplate makes, answered as an unversioned bucket.
// Usage: node server.js [directory] [port]
const fs = require('fs');
const http = require('http');
const path = require('path');
const S3rver = require('s3rver');

const directory = process.argv[2] || '/tmp/s3rver';
const port = Number(process.argv[3] || 9000);
fs.mkdirSync(directory, { recursive: true });
const s3rver = new S3rver({ directory, silent: true });
const handle = s3rver.callback();

const acl = '<?xml version="1.0" encoding="UTF-8"?>'
  + '<AccessControlPolicy xmlns="http://s3.amazonaws.com/doc/2006-03-01/">'
  + '<Owner><ID>123456789000</ID><DisplayName>S3rver</DisplayName></Owner><AccessControlList><Grant>'
  + '<Grantee xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xsi:type="CanonicalUser">'
  + '<ID>123456789000</ID><DisplayName>S3rver</DisplayName></Grantee>'
  + '<Permission>FULL_CONTROL</Permission></Grant></AccessControlList></AccessControlPolicy>';

const server = http.createServer((req, res) => {
  const url = new URL(req.url, 'http://localhost');
  const bucket = url.pathname.replace(/^\/|\/$/g, '');
  if (req.method === 'GET' && bucket && !bucket.includes('/') && url.searchParams.has('acl')) {
    const found = fs.existsSync(path.join(directory, bucket));
    res.writeHead(found ? 200 : 404, { 'Content-Type': 'application/xml' });
    res.end(found ? acl : '<?xml version="1.0" encoding="UTF-8"?><Error><Code>NoSuchBucket</Code>'
      + `<Message>The specified bucket does not exist</Message><BucketName>${bucket}</BucketName></Error>`);
    return;
  }
  if (req.method === 'GET' && bucket && !bucket.includes('/') && url.searchParams.has('versions')) {
    listVersions(bucket, url.searchParams.get('prefix') || '', res).catch(() => handle(req, res));
    return;
  }
  handle(req, res);
});

const escape = text => String(text).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;');

// An unversioned bucket lists each stored object once, with the version id "null".
async function listVersions(bucket, prefix, res) {
  if (!(await s3rver.store.getBucket(bucket))) {
    res.writeHead(404, { 'Content-Type': 'application/xml' });
    res.end('<?xml version="1.0" encoding="UTF-8"?><Error><Code>NoSuchBucket</Code></Error>');
    return;
  }
  const { objects } = await s3rver.store.listObjects(bucket, { prefix });
  const versions = objects.map(o => `<Version><Key>${escape(o.key)}</Key><VersionId>null</VersionId>`
    + `<IsLatest>true</IsLatest><LastModified>${o.lastModifiedDate.toISOString()}</LastModified>`
    + `<ETag>${escape(o.metadata.etag)}</ETag><Size>${o.size}</Size><StorageClass>STANDARD</StorageClass></Version>`);
  res.writeHead(200, { 'Content-Type': 'application/xml' });
  res.end('<?xml version="1.0" encoding="UTF-8"?><ListVersionsResult xmlns="http://s3.amazonaws.com/doc/2006-03-01/">'
    + `<Name>${escape(bucket)}</Name><Prefix>${escape(prefix)}</Prefix><IsTruncated>false</IsTruncated>`
    + versions.join('') + '</ListVersionsResult>');
}
// Node closes idle keep-alive connections after 5 s, far sooner than an object store; clients that
// pool connections for longer would reuse closed ones.
server.keepAliveTimeout = 120000;
server.headersTimeout = 121000;
server.listen(port, '127.0.0.1');
