#!/usr/bin/env bash
# Starts the services the tests need on a freshly loaded database, then builds and tests the whole reactor.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/services.sh --fresh
mvn -B verify
