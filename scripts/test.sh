#!/usr/bin/env bash
# Starts the services the tests need, then builds and tests the whole reactor.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/services.sh
mvn -B verify
