#!/usr/bin/env bash
# Starts the services, then builds and runs one service module: scripts/start.sh <module>
set -euo pipefail
cd "$(dirname "$0")/.."
module=${1:?usage: scripts/start.sh <module>}
bash scripts/services.sh
mvn -B -q -pl "$module" -am install -DskipTests
exec java -Duser.timezone=GMT+8 --add-opens java.base/java.lang=ALL-UNNAMED -jar "$module/target/$module-1.0.0-exec.jar"
