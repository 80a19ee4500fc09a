// Stand-in for S3 / MinIO object storage: npm's s3rver 3.7.1, plus the one call it does not answer,
// the bucket ACL read (GET /<bucket>?acl) that AmazonS3.doesBucketExistV2 makes.
// Usage: node server.js [directory] [port]
const fs = require('fs');
const http = require('http');
const path = require('path');
const S3rver = require('s3rver');

const directory = process.argv[2] || '/tmp/s3rver';
const port = Number(process.argv[3] || 9000);
fs.mkdirSync(directory, { recursive: true });
const handle = new S3rver({ directory, silent: true }).callback();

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
  handle(req, res);
});
// Node closes idle keep-alive connections after 5 s, far sooner than an object store; clients that
// pool connections for longer would reuse closed ones.
server.keepAliveTimeout = 120000;
server.headersTimeout = 121000;
server.listen(port, '127.0.0.1');
