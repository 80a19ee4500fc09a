#!/usr/bin/env bash
# Installs what is missing, starts MariaDB, Redis, the S3 stand-in and the stand-ins in stubs/ when their
# ports are closed, and loads sql/schema.sql + sql/data.sql into the `sdhxgk` database when it does not exist yet
# (or anew with --fresh). MariaDB runs in GMT+8, the time zone the code assumes.
set -euo pipefail
cd "$(dirname "$0")/.."
LOG=${LOG_DIR:-/tmp/sdhxgk-logs}
mkdir -p "$LOG"

open() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
wait_port() { for _ in $(seq 1 60); do open "$1" && return 0; sleep 1; done; echo "port $1 did not open" >&2; return 1; }

missing=()
command -v mysqld >/dev/null || missing+=(mariadb-server)
command -v redis-server >/dev/null || missing+=(redis-server)
command -v thrift >/dev/null || missing+=(thrift-compiler)
command -v npm >/dev/null || missing+=(nodejs npm)
if [ ${#missing[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${missing[@]}" >"$LOG/apt.log"
fi
[ -d stubs/s3rver/node_modules/s3rver ] || npm ci --prefix stubs/s3rver --no-audit --no-fund >"$LOG/npm.log" 2>&1

if ! open 3306; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  (nohup mysqld_safe >"$LOG/mariadb.log" 2>&1 &)
  wait_port 3306
fi
open 6379 || redis-server --daemonize yes --bind 127.0.0.1 --port 6379 --logfile "$LOG/redis.log"
open 9000 || (nohup node stubs/s3rver/server.js /tmp/s3rver 9000 >"$LOG/s3rver.log" 2>&1 &)

mvn -B -q -pl stubs/hbase-service,stubs/outside-hosts -am install -DskipTests
if ! open 9090; then
  (nohup java -cp 'stubs/hbase-service/target/classes:stubs/hbase-service/target/lib/*' \
     com.dorretia.hbase.stub.HbaseStubServer 9090 >"$LOG/hbase-service.log" 2>&1 &)
fi
if ! open 9200; then
  (nohup java -cp 'stubs/outside-hosts/target/classes:stubs/outside-hosts/target/lib/*' \
     com.dorretia.outside.OutsideHosts 9200 stubs/outside-hosts/data >"$LOG/outside-hosts.log" 2>&1 &)
fi
wait_port 6379; wait_port 9000; wait_port 9090; wait_port 9200
curl -s -o /dev/null -X PUT http://127.0.0.1:9000/sdhxgk

mysql -uroot -e "SET GLOBAL time_zone = '+08:00'"
if [ "${1:-}" = --fresh ] || ! mysql -uroot -e 'USE sdhxgk' 2>/dev/null; then
mysql -uroot <<SQL
DROP DATABASE IF EXISTS sdhxgk;
CREATE DATABASE sdhxgk DEFAULT CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS 'sdhxgk'@'localhost' IDENTIFIED BY 'sdhxgk';
CREATE USER IF NOT EXISTS 'sdhxgk'@'127.0.0.1' IDENTIFIED BY 'sdhxgk';
GRANT ALL ON sdhxgk.* TO 'sdhxgk'@'localhost';
GRANT ALL ON sdhxgk.* TO 'sdhxgk'@'127.0.0.1';
SQL
mysql -uroot --default-character-set=utf8mb4 sdhxgk < sql/schema.sql
mysql -uroot --default-character-set=utf8mb4 sdhxgk < sql/data.sql
fi
echo "services ready: mariadb 3306, redis 6379, s3rver 9000, hbase-service 9090, outside-hosts 9200"
